/*
 * Stand-in for the host platform's form view (kd.bos): the form of a run made by hand; nothing here
 * reads it.
 */
package kd.bos.form;

public interface IFormView {
}
