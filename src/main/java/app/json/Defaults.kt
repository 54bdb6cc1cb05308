/*
 * Declares a memberless class whose private constructor blocks outside instantiation.
 */
package app.json

class Defaults private constructor()
