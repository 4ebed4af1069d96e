/*
 * Category screen listing Postpay Packages and Postpay Add-ons; taps pass IdAdd 2.
 */
package com.dorreren.ufonepackages;

// Sections of http://www.ufone.com/postpay/packages/U99/
public class Postpaid extends PackageFirst {

    {
        txtSections = new String[] { "Postpay Packages", "Postpay Add-ons" };
        IdAdd = 2;
    }
}
