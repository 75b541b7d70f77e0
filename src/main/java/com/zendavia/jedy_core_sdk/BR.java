/*
 * Holds the id of the single bindable variable, ratingSet.
 */
package com.zendavia.jedy_core_sdk;

/**
 * The value 1 must match the "ratingSet" entry in DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
    public static final int ratingSet = 1;
}
