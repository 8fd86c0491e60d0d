/*
 * Wraps a Google Maps SupportMapFragment's view in a FrameLayout that stops parent views from
 * intercepting touches while a finger is down on the map, so a scrolling container does not take
 * over map drags. onCreateView builds the map view, stores it and returns the wrapper, while
 * getView hands back the stored map view rather than the wrapper. A no-argument touch callback can
 * be registered through setListener.
 */
package com.bh.localdeal;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class MapFragmentTouchEvent extends SupportMapFragment {

    public View mOriginalContentView;
    public TouchableWrapper mTouchView;
    public OnTouchListener mListener;

    @Override
    public View getView() {
        return mOriginalContentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        super.onCreateView(inflater, parent, savedInstanceState);
        // The view returned by this call is the one kept as the inner map view and placed inside
        // the wrapper.
        mOriginalContentView = super.onCreateView(inflater, parent, savedInstanceState);
        mTouchView = new TouchableWrapper(getActivity());
        mTouchView.addView(mOriginalContentView);
        return mTouchView;
    }


    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public interface OnTouchListener {
        public abstract void onTouch();
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(FragmentActivity context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Disallow the parent from intercepting touch events.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                    // Allow the parent to intercept touch events again.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;

                default:
                    break;
            }
            // The event still goes on to the map, so its own gestures keep working.
            return super.dispatchTouchEvent(event);
        }
    }
}
