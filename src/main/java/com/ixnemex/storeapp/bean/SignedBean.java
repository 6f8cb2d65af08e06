/*
 * Holds two int score figures, Scores and TotalScores; each is stored as given, defaults to 0, and
 * neither is derived from the other.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

public class SignedBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private int Scores;
	private int TotalScores;

	public int getScores() {
		return this.Scores;
	}

	public int getTotalScores() {
		return this.TotalScores;
	}

	public void setScores(int scores) {
		this.Scores = scores;
	}

	public void setTotalScores(int totalScores) {
		this.TotalScores = totalScores;
	}
}
