// Stand-in for a renamed DivKit internal: the scope that holds the stored values controller.
package app.scope

import app.stored.StoredValuesController

class ValueScope(val storedValuesController: StoredValuesController)
