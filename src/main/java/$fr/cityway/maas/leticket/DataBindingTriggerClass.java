/*
 * Declares an empty public class with no fields or methods.
 */
package $fr.cityway.maas.leticket;

public class DataBindingTriggerClass {
}
