/*
 * The axis chosen for a touch gesture.
 */
package com.solnorix.swipemenulistview;

/**
 * The axis a gesture was locked to: none yet, horizontal or vertical.
 */
public enum MoveDir {
    NONE, X, Y
}
