/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.lorvira.yun.beans;

import java.io.Serializable;

public class ApprovedBean implements Serializable{
}
