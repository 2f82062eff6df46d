// Stand-in for com.daimajia.androidanimations.library.Techniques (AndroidViewAnimations, not reachable here): only the members this app calls.
package com.daimajia.androidanimations.library;

public enum Techniques {
    /** alpha 0 to 1 */
    FadeIn,
    /** alpha 1 to 0 */
    FadeOut,
    /** up from one view height below, fading in */
    SlideInUp
}
