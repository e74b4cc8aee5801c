/*
 * Empty class whose instances act as keys naming a kind of representation a value can provide.
 */
package garnemex.pass.valuerep;

public class ValueRepresentation {
}
