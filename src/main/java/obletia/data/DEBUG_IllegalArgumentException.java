/*
 * Signals a bad or missing argument, so main prints the usage text.
 */
package obletia.data;

class DEBUG_IllegalArgumentException extends IllegalArgumentException {
}
