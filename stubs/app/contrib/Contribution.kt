// Stand-in for renamed library internals: a contribution and its listener.
package app.contrib

class Contribution

interface ContributionListener {
    fun onContribution(contribution: Contribution)
}
