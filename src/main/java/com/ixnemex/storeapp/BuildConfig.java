package com.ixnemex.storeapp;

public final class BuildConfig {
}
