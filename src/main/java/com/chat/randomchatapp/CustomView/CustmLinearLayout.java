/*
 * A LinearLayoutManager that passes context, orientation and reverseLayout straight through and
 * adds no behavior of its own.
 */
package com.chat.randomchatapp.CustomView;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * CustmLinearLayout - Layout manager of the chat message list
 */
public class CustmLinearLayout extends LinearLayoutManager {

    public CustmLinearLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
