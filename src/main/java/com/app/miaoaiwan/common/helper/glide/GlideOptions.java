package com.app.miaoaiwan.common.helper.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options type that GlideRequests stores as its defaults (what Glide's annotation
 * processor generates next to GlideRequests).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
