/*
 * Package-private class with no fields or methods.
 */
package com.ralvebex.jiandubao.di;

class ComponentHolder {
}
