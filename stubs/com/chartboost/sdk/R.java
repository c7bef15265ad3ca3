// Stand-in for the Chartboost library's R class as merged into the app build (its ids are the app's ids).
package com.chartboost.sdk;

public final class R {
    public static final class id {
        public static final int message = com.chat.randomchatapp.R.id.message;
    }
}
