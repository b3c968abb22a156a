/*
 * Adds nothing to MainActivity, so onCreate runs the same setup.
 */
package com.mirezo.wuhengplay

class LogoActivity3 : MainActivity()
