// Stand-in for the Facebook Audience Network SDK (an ad service; no registry here serves a version that fits the code): only what this project calls.
package com.facebook.ads;

/**
 * An ad that reports to an AdListener.
 */
public interface Ad {
}
