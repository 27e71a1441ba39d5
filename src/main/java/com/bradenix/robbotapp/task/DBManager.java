/*
 * A class with no members, so it holds no state and does no work.
 */
package com.bradenix.robbotapp.task;

public class DBManager {
}
