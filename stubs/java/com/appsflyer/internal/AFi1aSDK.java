// Stand-in for AppsFlyer's AFi1aSDK (attribution: a plain stand-in, nothing is sent): only the members the app's code uses.
package com.appsflyer.internal;

public class AFi1aSDK {
}
