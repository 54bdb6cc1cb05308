// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): the reward of a rewarded ad.
package com.applovin.mediation

class MaxReward(val label: String, val amount: Int)
