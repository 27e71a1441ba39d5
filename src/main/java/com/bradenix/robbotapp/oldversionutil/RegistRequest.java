/*
 * Adds nothing to BaseBean, so each conversion method on it returns null.
 */
package com.bradenix.robbotapp.oldversionutil;

public class RegistRequest extends BaseBean<RegistRequest> {
}
