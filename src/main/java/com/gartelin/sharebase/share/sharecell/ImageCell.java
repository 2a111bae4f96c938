package com.gartelin.sharebase.share.sharecell;

/**
 * The image of a ShareMedia. No platform in this app shares, so nothing reads it yet.
 */
public class ImageCell {
}
