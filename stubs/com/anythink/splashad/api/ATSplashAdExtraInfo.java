// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
