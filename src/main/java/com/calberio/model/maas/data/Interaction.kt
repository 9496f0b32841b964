/*
 * Models a provider's form as data: a Form holds sections of Components, and each input Component
 * carries the Field it fills. Field is the only mutable part, and its value is rewritten in place
 * as the user edits, so the same objects hold the answers when the form is sent. Every component's
 * Property is the backend's settings for it, tagged by the marker IProperty. DatePicker and
 * RangeDatePicker pair each Property with its Field, so a range carries two fields, one per end.
 */
package com.calberio.model.maas.data

/**
 * What a mobility provider asks of the user before a search or a booking. Only forms exist.
 */
sealed class Interaction {

    /**
     * A form: its title, its sections of components and the button that submits it.
     */
    data class Form(
        val label: String,
        val sections: List<Section>,
        val primaryAction: Component?
    ) : Interaction() {

        data class Section(
            val label: String?,
            val components: List<Component>
        )

        /**
         * One input of a form. Every input but Button and OperatorIcon writes one or two [Field]s,
         * which make the body sent with the form.
         */
        sealed class Component {

            /** Settings of a component as the backend sends them. */
            interface IProperty

            /**
             * A number input that writes one Field; either bound and the start value may be null.
             */
            data class Stepper(
                val label: String,
                val property: Property,
                val field: Field
            ) : Component() {
                data class Property(
                    val minValue: Int?,
                    val maxValue: Int?,
                    val initialValue: Int?
                ) : IProperty
            }

            /**
             * Writes no Field, so pressing it changes no value of the body; a Form's primaryAction
             * is typed as any Component.
             */
            data class Button(
                val label: String,
                val property: Property
            ) : Component() {
                /** action names what the button does (e.g. "submit", "open_url"); url is for the latter. */
                data class Property(
                    val url: String?,
                    val action: String
                ) : IProperty
            }

            /**
             * A Field with no visible input, whose preset value goes with the form without the
             * user changing it.
             */
            data class Hidden(val field: Field) : Component()

            data class TextInput(
                val property: Property,
                val field: Field
            ) : Component() {
                /**
                 * keyboardType is the backend's text, not an Android input type constant;
                 * placeholder may be null.
                 */
                data class Property(
                    val placeholder: String?,
                    val keyboardType: String
                ) : IProperty
            }

            data class Dropdown(
                val field: Field,
                val label: String,
                val property: Property
            ) : Component() {
                /**
                 * Each Option pairs a value with its label; initialValue and placeholder may be
                 * null.
                 */
                data class Property(
                    val options: List<Option>,
                    val placeholder: String?,
                    val initialValue: String?
                ) : IProperty {
                    data class Option(val value: String, val label: String)
                }
            }

            /**
             * Its placeholder is required, as in DatePicker, whereas text inputs and dropdowns may
             * leave theirs out.
             */
            data class LocationInput(
                val property: Property,
                val field: Field
            ) : Component() {
                /** initialValue [userLocation] starts the input at the user's position. */
                data class Property(
                    val placeholder: String,
                    val initialValue: String?
                ) : IProperty {
                    companion object {
                        const val userLocation = "userLocation"
                    }
                }
            }

            /**
             * Shows the operator named in its Property and writes no Field.
             */
            data class OperatorIcon(val property: Property) : Component() {
                data class Property(val operator: String) : IProperty
            }

            /** A date and its field; the field's value is a java.util.Date. */
            data class DatePicker(
                val date: Pair<Property, Field>
            ) : Component() {
                /**
                 * deltaInMinutes shifts the proposed date from its base (now, the initial date or
                 * the start of a range); minValue "now" forbids the past.
                 */
                data class Property(
                    val placeholder: String,
                    val deltaInMinutes: Int?,
                    val minValue: String?,
                    val initialDate: String?
                ) : IProperty
            }

            /**
             * A labelled check box that writes one Field.
             */
            data class CheckBox(
                val label: String,
                val field: Field
            ) : Component()

            /**
             * Holds two DatePicker settings and fields, one per end; deltaInMinutes on the to side
             * can count from the start of the range.
             */
            data class RangeDatePicker(
                val from: Pair<DatePicker.Property, Field>,
                val to: Pair<DatePicker.Property, Field>
            ) : Component()

            /**
             * A value of the form, sent under [path]. value changes as the user edits the form.
             */
            data class Field(
                val type: Type,
                val path: String,
                val multiple: Boolean,
                val required: Boolean,
                val format: String?,
                var value: Any?
            ) {
                /**
                 * DATE fields hold a java.util.Date and ADDRESS fields a FromTo; OTHER covers
                 * every other value.
                 */
                enum class Type {
                    ADDRESS,
                    DATE,
                    OTHER
                }

                /** A place sent as the value of an ADDRESS field. */
                data class FromTo(
                    val id: String,
                    val name: String,
                    val latitude: Double,
                    val longitude: Double
                )
            }
        }
    }
}
