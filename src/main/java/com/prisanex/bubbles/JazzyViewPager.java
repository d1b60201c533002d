/*
 * Wraps ViewPager with a single PageTransformer. On every scroll step it resets each page to an
 * untransformed state, then applies the offsets of the current TransitionEffect.
 * setTransitionEffect only swaps the enum, so a change shows from the next scroll step on.
 */
package com.prisanex.bubbles;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager that transforms its pages while they are swiped, with one of the effects below.
 */
public class JazzyViewPager extends ViewPager {

    /**
     * The enum order is also the stored index order: AppPreferences.getAnimation(i) returns
     * values()[i] for 0 to 11.
     */
    public enum TransitionEffect {
        Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut, RotateUp, RotateDown, Accordion
    }

    /**
     * Standard reaches the default branch, so pages are only reset and never transformed.
     */
    private TransitionEffect effect = TransitionEffect.Standard;

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Forward drawing order: the page on the left is drawn beneath the one on its right.
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                transform(page, position);
            }
        });
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    /**
     * position is 0 for the page in view, -1 one page to the left and 1 one page to the right.
     */
    private void transform(View page, float position) {
        // Every property is reset first because the same views pass through many steps and
        // effects; a value left by an earlier effect or position would otherwise stick.
        float width = page.getWidth();
        float height = page.getHeight();
        float distance = Math.abs(position);
        page.setTranslationX(0);
        page.setRotation(0);
        page.setRotationX(0);
        page.setRotationY(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setAlpha(1);
        page.setPivotX(width / 2);
        page.setPivotY(height / 2);
        // Pages a full width or more away are off screen, so they keep the reset state.
        if (distance >= 1) {
            return;
        }
        switch (effect) {
            case Tablet:
                page.setRotationY(-30 * position);
                break;
            case CubeIn:
                // The pivot sits on the edge that touches the page in view: a left page (position
                // < 0) turns about its right edge, a right page about its left. At position 0.5,
                // CubeIn turns the right page by -45 degrees.
                page.setPivotX(position < 0 ? width : 0);
                page.setRotationY(-90 * position);
                break;
            case CubeOut:
                page.setPivotX(position < 0 ? width : 0);
                page.setRotationY(90 * position);
                break;
            case FlipVertical:
                // Both pages turn in place; each shows only while its front faces the viewer.
                page.setTranslationX(-width * position);
                page.setRotationX(180 * position);
                // At position 0.3 the page is turned 54 degrees and stays visible; at 0.6 it would
                // be at 108 degrees, so alpha is 0.
                page.setAlpha(distance < 0.5f ? 1 : 0);
                break;
            case FlipHorizontal:
                page.setTranslationX(-width * position);
                page.setRotationY(180 * position);
                page.setAlpha(distance < 0.5f ? 1 : 0);
                break;
            case Stack:
                // Only the outgoing left page is held in place, so the incoming right page slides
                // over it.
                if (position < 0) {
                    page.setTranslationX(-width * position);
                }
                break;
            case ZoomIn:
                // At distance 0.25, ZoomIn scales to 1.25 and ZoomOut to 0.875.
                page.setScaleX(1 + distance);
                page.setScaleY(1 + distance);
                break;
            case ZoomOut:
                page.setScaleX(1 - distance / 2);
                page.setScaleY(1 - distance / 2);
                break;
            case RotateUp:
                page.setPivotY(height);
                page.setRotation(20 * position);
                break;
            case RotateDown:
                page.setPivotY(0);
                page.setRotation(-20 * position);
                break;
            case Accordion:
                page.setTranslationX(-width * position);
                // The page is held in place and shrinks toward the edge facing its neighbour; at
                // distance 0.25 it keeps 75% of its width.
                page.setPivotX(position < 0 ? 0 : width);
                page.setScaleX(1 - distance);
                break;
            default:
                break;
        }
    }
}
