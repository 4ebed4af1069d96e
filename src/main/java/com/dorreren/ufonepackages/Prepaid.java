/*
 * Category screen listing Call Packages and SMS Bundles; taps pass IdAdd 1.
 */
package com.dorreren.ufonepackages;

// Sections of http://www.ufone.com/prepaid/tariff/
public class Prepaid extends PackageFirst {

    {
        txtSections = new String[] { "Call Packages", "SMS Bundles" };
        IdAdd = 1;
    }
}
