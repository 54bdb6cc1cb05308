// Stand-in for Facebook SDK FetchedAppSettings (a type passed on).
package com.facebook.internal

class FetchedAppSettings
