/*
 * Collapsible section with a clickable header row, holding a title text and an arrow icon, above a
 * content container that starts hidden. toggle flips the container between GONE and VISIBLE, swaps
 * the arrow between right and down, and tells an optional ExLayoutToggleListener. The header's
 * clicks go to an ExLayoutTitleClickListener built with this view. addContent adds views to the
 * container and remembers the last one for getContentView.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;

public class ExLayout extends LinearLayout{

    private LinearLayout contentLayout;
    private Drawable background;
    private String title;
    private int titleColor;
    private float headerHeight;
    private TextView titleText;
    private ImageView arrowIcon;
    private RelativeLayout headerLayout;
    private View contentView;
    private ExLayoutToggleListener expandListener;
    private int titleSize;
    /**
     * This is the only constructor, so the view must be inflated from XML, as ExGroupLayout does.
     */
    public ExLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExLayout);
        // Styleable indices: 0 is the header background, 1 the title size, 2 the title color, 3
        // the title and 4 the header height. The defaults are black, 12 and 40dp.
        background = typedArray.getDrawable(0);
        title = typedArray.getString(3);
        titleColor = typedArray.getColor(2, Color.BLACK);
        headerHeight = typedArray.getDimension(4, AbViewUtil.dip2px(context,40));
        // Read as a plain int and passed to setTextSize, which treats it as sp.
        titleSize = typedArray.getInt(1, 12);
        typedArray.recycle();
        initViews(context);
    }
    private void initViews(Context context){
        setOrientation(LinearLayout.VERTICAL);
        headerLayout = new RelativeLayout(context);
        if(background != null){
            headerLayout.setBackgroundDrawable(background);
        }
        // The header is added first and the content container second, which puts the header above
        // the content.
        super.addView(headerLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)headerHeight));
        titleText = new TextView(context);
        titleText.setText(title);
        titleText.setTextSize(titleSize);
        titleText.setTextColor(titleColor);
        titleText.setSingleLine();
        titleText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = AbViewUtil.dip2px(context,0);
        headerLayout.addView(titleText,layoutParams);
        arrowIcon = new ImageView(context);
        layoutParams = new RelativeLayout.LayoutParams(AbViewUtil.dip2px(context, 20),AbViewUtil.dip2px(context,20));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.rightMargin = AbViewUtil.dip2px(context, 10);
        headerLayout.addView(arrowIcon,layoutParams);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Content views go into this inner container, not into the ExLayout itself, so hiding the
        // container collapses all added views together.
        super.addView(contentLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        headerLayout.setOnClickListener(new ExLayoutTitleClickListener(this));
        arrowIcon.setImageResource(R.drawable.arrow_to_right);
        contentLayout.setVisibility(View.GONE);
    }
    public void toggle(){
        // Expanding notifies the listener after the content is shown. Collapsing notifies it
        // before the content is hidden. In both cases the listener sees the content as visible.
        if(contentLayout.getVisibility() == View.GONE){
            contentLayout.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.arrow_to_down);
            if(expandListener != null){
                expandListener.onLayoutToggled(this, true);
            }
        }else{
            if(expandListener != null){
                expandListener.onLayoutToggled(this,false);
            }
            contentLayout.setVisibility(View.GONE);
            arrowIcon.setImageResource(R.drawable.arrow_to_right);
        }
    }
    public void addContent(View content){
        // Each call adds another view, but contentView keeps only the latest one.
        contentView = content;
        contentLayout.addView(content);
    }
    public void addContent(View content,LinearLayout.LayoutParams params){
        contentView = content;
        contentLayout.addView(content,params);
    }
    public void removeContent(View content){
        // contentView is not cleared, so it may still point at the removed view.
        contentLayout.removeView(content);
    }
    public boolean isExpanded(){
        // INVISIBLE would also count as expanded, but toggle only uses GONE and VISIBLE.
        return contentLayout.getVisibility()!=View.GONE;
    }
    public View getContentView(){
        return contentView;
    }
    public ExLayoutToggleListener getExpandListener(){
        return expandListener;
    }
    public TextView getTitleText(){
        return titleText;
    }
    public void setExpandListener(ExLayoutToggleListener listener){
        this.expandListener = listener;
    }
    public void setTitleText(String titleText){
        // Only the displayed text changes, and the title field read from XML stays as it was.
        this.titleText.setText(titleText);
    }
}
