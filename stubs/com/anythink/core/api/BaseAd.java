// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.anythink.core.api;

public class BaseAd {
}
