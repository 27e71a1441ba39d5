/*
 * A class with no members, so it holds no state and does nothing.
 */
package com.bradenix.robbotapp.view;

public class UpdateAPK {
}
