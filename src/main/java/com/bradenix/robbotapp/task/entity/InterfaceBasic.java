/*
 * An interface that declares no methods.
 */
package com.bradenix.robbotapp.task.entity;

public interface InterfaceBasic {
}
