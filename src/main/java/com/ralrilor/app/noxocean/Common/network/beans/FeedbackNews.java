/*
 * Holds one int flag that Gson reads from either the feedbackRedPoint or the isHandOut key.
 */
package com.ralrilor.app.noxocean.Common.network.beans;

import com.google.gson.annotations.SerializedName;

public class FeedbackNews {

    @SerializedName(value = "feedbackRedPoint", alternate = {"isHandOut"})
    public int feedbackRedPoint;

}
