/*
 * Holds where an update payload lies: a URL, a byte offset and a size, plus a list of property
 * strings. The object is serializable and is built through the nested Builder. The builder's
 * values are read once at construction, but the properties list is kept by reference.
 */
package com.taltato.OfflineOTAUpgradeApp;

import java.io.Serializable;
import java.util.List;

public class PayloadSpec
        implements Serializable {

    public static Builder newBuilder() {
        return new Builder();
    }

    private static final long serialVersionUID = 41043L;

    private String mUrl;
    private long mOffset;
    private long mSize;
    private List<String> mProperties;

    /**
     * Every field is taken from the builder, so any field that was never set keeps its Java
     * default: null URL and properties, and zero offset and size.
     */
    public PayloadSpec(Builder builder) {
        mUrl = builder.mUrl;
        mOffset = builder.mOffset;
        mSize = builder.mSize;
        mProperties = builder.mProperties;
    }

    public String getUrl() {
        return mUrl;
    }

    public long getOffset() {
        return mOffset;
    }

    public long getSize() {
        return mSize;
    }

    public List<String> getProperties() {
        return mProperties;
    }

    public static class Builder {
        private String mUrl;
        private long mOffset;
        private long mSize;
        private List<String> mProperties;

        public Builder url(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder offset(long offset) {
            this.mOffset = offset;
            return this;
        }

        public Builder size(long size) {
            this.mSize = size;
            return this;
        }

        public Builder properties(List<String> properties) {
            this.mProperties = properties;
            return this;
        }

        /**
         * Each call makes a new spec from the builder's current values, so one builder can produce
         * several specs.
         */
        public PayloadSpec build() {
            return new PayloadSpec(this);
        }
    }
}
