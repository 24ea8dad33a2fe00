/*
 * An empty type with no fields or methods.
 */
package com.lorvira.yun.beans;

public class VersionBean {
}
