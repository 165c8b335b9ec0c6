/*
 * Stand-in for recyclerview-animators' jp.wasabeef.recyclerview.animators.OvershootInLeftAnimator
 * (the served 1.1.0 build lacks the item-animator methods recyclerview 28 requires). It keeps the
 * support library's DefaultItemAnimator animations for inserts, removals, moves and changes.
 */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class OvershootInLeftAnimator extends DefaultItemAnimator {
}
