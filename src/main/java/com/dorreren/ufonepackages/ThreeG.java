/*
 * Category screen listing Prepaid 3G and Postpaid 3G; taps pass IdAdd 3.
 */
package com.dorreren.ufonepackages;

// Sections of http://www.ufone.com/3G/Tariff/Prepaid/
public class ThreeG extends PackageFirst {

    {
        txtSections = new String[] { "Prepaid 3G", "Postpaid 3G" };
        IdAdd = 3;
    }
}
