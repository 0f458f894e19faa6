// Stand-in for the ad service's SDK: no ad network is reached here. See README.
package com.google.ads;

/** Something that shows ads; the listener's callbacks name it. */
public interface Ad {
}
