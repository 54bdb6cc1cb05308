// Minimal declaration of a renamed library internal that no served package holds; only the members
// that app.levels.AppHelper (a shrinker-merged class) names. Stands in for the appcompat menu builder types.
package menu

interface MenuModel

interface MenuCallback {
    fun onOpenSubMenu(menu: MenuModel): Boolean
    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean)
}
