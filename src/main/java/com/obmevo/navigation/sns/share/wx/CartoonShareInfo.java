package com.obmevo.navigation.sns.share.wx;

import com.obmevo.navigation.sns.share.ShareInfo;

/**
 * The share of a cartoon card's item, shown with the configured cartoon icon.
 */
public class CartoonShareInfo extends ShareInfo {
}
