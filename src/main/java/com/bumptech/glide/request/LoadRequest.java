package com.bumptech.glide.request;

/**
 * The request an image load reports to; the load status only keeps it.
 */
public final class LoadRequest {
}
