/*
 * Declares an empty public class named beans with no members.
 */
package com.prinenex.baoduhui.bean;

public class beans {
}
