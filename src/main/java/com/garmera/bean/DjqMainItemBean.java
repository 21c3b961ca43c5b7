/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.garmera.bean;

public class DjqMainItemBean {
}
