/*
 * Room type converters that store enums as their name strings and turn them back into enum values.
 * ISPlace.Type and FavoriteType round-trip by exact name, and the icon converters map unknown or
 * null values to STAR.
 */
package com.`is`.android.favorites.repository.local.db.converter

import androidx.room.TypeConverter
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteType

object EnumTypeConverter {

    @TypeConverter
    @JvmStatic
    fun toISPlace(dbValue: String): ISPlace.Type {
        // valueOf throws IllegalArgumentException for any string that is not an exact constant
        // name.
        return ISPlace.Type.valueOf(dbValue)
    }

    @TypeConverter
    @JvmStatic
    fun toString(type: ISPlace.Type): String {
        return type.name
    }

    @TypeConverter
    @JvmStatic
    fun toFavoriteType(dbValue: String): FavoriteType{
        return FavoriteType.valueOf(dbValue)
    }

    @TypeConverter
    @JvmStatic
    fun toString(type: FavoriteType): String{
        return type.name
    }

    @TypeConverter
    @JvmStatic
    fun toFavoriteIcon(dbValue: String?): FavoritePlace.Icon{
        // Unknown, empty or missing values fall back to STAR
        return if (dbValue == FavoritePlace.Icon.HOME.name || dbValue == FavoritePlace.Icon.POIJO.name || dbValue == FavoritePlace.Icon.WORK.name ) {
            // dbValue cannot be null here, because it has just matched a constant's name.
            FavoritePlace.Icon.valueOf(dbValue!!)
        } else {
            FavoritePlace.Icon.STAR
        }
    }

    @TypeConverter
    @JvmStatic
    fun toString(icon: FavoritePlace.Icon?): String{
        // A null icon is stored as STAR's name, so null never reaches the database.
        return icon?.name ?: FavoritePlace.Icon.STAR.name
    }
}
