/*
 * Turns a list of progress beans into a horizontal progress row inside a ConstraintLayout. Each
 * bean gets an icon, a badge under the icon showing the bean's sort value, and a title under the
 * badge; a connector line joins each pair of neighboring badges. The work is posted to the
 * layout's message queue and starts by removing every child, so each true binding rebuilds the row
 * from scratch. Ids for icons and badges are generated in a first pass so that each view can point
 * to neighbors that have not been added yet.
 */
package com.app.miaoaiwan.sign;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

import com.app.miaoaiwan.R;
import com.app.miaoaiwan.sign.bean.SignMainBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class Xml2CodeBindingAdapter {

    @BindingAdapter(value = {"xml2CodeEnabled", "setProgress"},requireAll = true)
    public static void convert(ConstraintLayout constraintLayout, boolean convert, List<SignMainBean.ProgressBean> progressBeans) {
        // With an empty list the loops do not run, and the layout is only cleared.
        if (convert&& progressBeans!=null) {
            constraintLayout.post(() -> {
                constraintLayout.removeAllViews();
                Context context = constraintLayout.getContext();
                Resources resources = context.getResources();
                List<Integer> progressIds = new ArrayList<>();
                List<Integer> sortIds = new ArrayList<>();
                // Icon i is constrained to icon i+1 before that icon exists, so all ids have to be
                // known in advance.
                for (int i =0;i<progressBeans.size();i++){
                    progressIds.add(View.generateViewId());
                    sortIds.add(View.generateViewId());
                }

                for (int i =0;i<progressBeans.size();i++){
                    ImageView imageView = new ImageView(context);
                    //设置大小
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, resources.getDisplayMetrics()),
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, resources.getDisplayMetrics()));
                    imageView.setId(progressIds.get(i));
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    // The icons form a horizontal chain. With three beans: icon 0 goes from the
                    // parent to icon 1, icon 1 from icon 0 to icon 2, and icon 2 from icon 1 to
                    // the parent. With a single bean, the icon is pinned to both parent edges and
                    // sits centered.
                    if (i==0){
                        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        if (progressIds.size()>1){
                            layoutParams.rightToLeft = progressIds.get(i+1);
                        }else{
                            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                        }
                    }else if(i==progressBeans.size()-1){
                        layoutParams.leftToRight = progressIds.get(i-1);
                        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    }else{
                        layoutParams.leftToRight = progressIds.get(i-1);
                        layoutParams.rightToLeft = progressIds.get(i+1);
                    }
                    imageView.setLayoutParams(layoutParams);

                    constraintLayout.addView(imageView);

                    // Glide loads the icon URL asynchronously, tied to the context's lifecycle.
                    Glide.with(context).load(progressBeans.get(i).getIconUrl()).into(imageView);

                    // The badge is a 20 dp square centered under its icon with a 5 dp gap. Of its
                    // two setText calls the later one wins, so it shows getSort().
                    TextView sort = new TextView(context);
                    ConstraintLayout.LayoutParams sortP = new ConstraintLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics()),
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics()));
                    sort.setId(sortIds.get(i));
                    sort.setText(progressBeans.get(i).getTitle());
                    sort.setTextColor(Color.parseColor("#F22C1B"));
                    sort.setTextSize(TypedValue.COMPLEX_UNIT_SP,        12);
                    sort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    sort.setBackgroundResource(R.drawable.solid_fff1bb_20);
                    sort.setText(progressBeans.get(i).getSort());
                    sort.setGravity(Gravity.CENTER);
                    sortP.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics());
                    // Constraining both the left and the right edge to the icon centers the badge
                    // horizontally under it.
                    sortP.leftToLeft = (int) progressIds.get(i);
                    sortP.rightToRight = (int) progressIds.get(i);
                    sortP.topToBottom = (int) progressIds.get(i);
                    sort.setLayoutParams(sortP);

                    constraintLayout.addView(sort);

                    // The title has no id, so no other view constrains to it. It wraps its content
                    // and is centered under the icon, 5 dp below the badge.
                    TextView title = new TextView(context);
                    ConstraintLayout.LayoutParams titleP = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    titleP.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics());
                    title.setText(progressBeans.get(i).getTitle());
                    title.setTextColor(Color.parseColor("#FFF1BB"));
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    titleP.leftToLeft = progressIds.get(i);
                    titleP.rightToRight = progressIds.get(i);
                    titleP.topToBottom = sortIds.get(i);
                    titleP.validate();
                    title.setLayoutParams(titleP);

                    constraintLayout.addView(title);


                    // A line is drawn only from the second bean on, so n beans get n-1 lines. Each
                    // line spans from the right of badge i-1 to the left of badge i. Its top and
                    // bottom are tied to badge i-1, so the 5 dp-high line is centered vertically
                    // on the badges.
                    if (i>0){
                        View line = new View(context);
                        ConstraintLayout.LayoutParams lineP = new ConstraintLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, resources.getDisplayMetrics()),
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics()));
                        lineP.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics());
                        lineP.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics());
                        lineP.bottomToBottom = sortIds.get(i-1);
                        lineP.leftToRight = sortIds.get(i-1);
                        lineP.rightToLeft = sortIds.get(i);
                        lineP.topToTop = sortIds.get(i-1);
                        line.setLayoutParams(lineP);

                        constraintLayout.addView(line);

                        line.setBackgroundResource(R.drawable.sign_tag);
                    }
                }

            });
        }
    }
}
