/*
 * Declares an empty public class with no members.
 */
package br.componentes;

public class DroidCompAbs {

}
