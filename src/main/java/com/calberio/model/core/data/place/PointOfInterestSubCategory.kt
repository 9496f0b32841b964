/*
 * Sorts places into subcategories by turning the text subcategory ids carried by place data into
 * enum constants. The constants hold no data of their own. fromString is the lookup, a
 * case-sensitive exact match over a fixed table in which several ids share one constant and
 * anything unmatched, null included, yields PLACE.
 */
package com.calberio.model.core.data.place

/**
 * Every constant below is returned by at least one id in fromString.
 */
enum class PointOfInterestSubCategory {
    /**
     * All the subcategories we know. Unknown ids fall back to PLACE.
     */
    ADMINISTRATIVE_CENTER,
    AIRPORT,
    AREA_OF_ACTIVITY,
    BANK,
    BAR,
    BIKE_RENTAL_AGENCY,
    CAFE,
    CAMPING,
    CASTLE,
    CEMETORY,
    CINEMA,
    CIRCUS,
    CITY_HALL,
    CLINIC,
    COMMERCE,
    COMMERCIAL_AGENCY,
    CONSULATE,
    CULTURAL_CENTER,
    EMPLOYMENT,
    E_TELECY_STATION,
    FESTIVAL_HALL,
    FOREST,
    HIGH_SCHOOL,
    /**
     * Reached only from "HighSchoolByJDId", separate from plain HIGH_SCHOOL, which comes from
     * "HighSchoolId".
     */
    HIGH_SCHOOL_JD_ID,
    HOSPITAL,
    HOSTEL,
    HOTEL,
    INFORMATION_POINT,
    LIBRARY,
    MIDDLE_SCHOOL,
    MIDDLE_SCHOOL_JD_ID,
    MONUMENT,
    MOBILITY_HUB,
    MUSEUM,
    MUSIC,
    PARK,
    /**
     * Returned both for "PointOfInterestId" and as the fallback, so a PLACE result does not tell a
     * known id from an unknown one.
     */
    PLACE,
    /**
     * Reached from two ids, "PlaceOfWorshipId" and "PlaceId", so "PlaceId" does not map to PLACE.
     */
    PLACE_OF_WHORSHIP,
    POLICE,
    PORT,
    POST_OFFICE,
    PRISON,
    RECREATION_CENTER,
    RENTAL_AGENCY,
    RESTAURANT,
    SCHOOL,
    /**
     * Both "ScolarId" and "ScholarId" map here.
     */
    SCHOLAR,
    SCREENING_CENTER,
    SERVICE_POINT,
    SHOPPING_MALL,
    SOCIAL_SERVICES,
    SPORT_COMPLEX,
    STIF,
    SYNDICAT_INITIATIVE,
    SWIMMING_POOL,
    THEATER,
    TICKET_SALE_POINT,
    TOURISM_OFFICE,
    TOURISTIC_ATTRACTION,
    TRAIN_STATION,
    UNIVERSITY,
    VACCINATION_CENTER,
    /**
     * Returned for "ParkingJO2024Id". The bike park below comes from "BicycleParkingJO2024Id", and
     * the site comes from either "SiteJO2024Id" or "AccessPointJO2024Id".
     */
    JO2024_PARKANDRIDE,
    JO2024_BIKEPARK,
    JO2024_SITE,

    /**
     * The semicolon closes the constant list and must stay so the companion object can follow.
     */
    ;
    companion object {
        /**
         * Matching is exact and case-sensitive: "ParkId" gives PARK, but "parkId" or "Park" gives
         * PLACE. ADMINISTRATIVE_CENTER is reached from both "AdministrativeCenterId" and
         * "RegionalEstablishmentId".
         */
        fun fromString(subCategoryId: String?): PointOfInterestSubCategory {
            // No id appears in more than one branch, so reordering the branches changes no result.
            // Supporting a new id means adding a branch here, otherwise it falls through to PLACE.
            return when (subCategoryId) {
                "FestivalHallId" -> FESTIVAL_HALL
                "RecreationCenterId" -> RECREATION_CENTER
                "HospitalId" -> HOSPITAL
                "ParkId" -> PARK
                "PortId" -> PORT
                "CommercialAgencyId" -> COMMERCIAL_AGENCY
                "StifId" -> STIF
                "AirportId" -> AIRPORT
                "HighSchoolId" -> HIGH_SCHOOL
                "TourismOfficeId" -> TOURISM_OFFICE
                "CinemaId" -> CINEMA
                "HotelId" -> HOTEL
                "LibraryId" -> LIBRARY
                "CircusId" -> CIRCUS
                "CommerceId" -> COMMERCE
                "EmploymentId" -> EMPLOYMENT
                "RentalAgencyId" -> RENTAL_AGENCY
                "MusicId" -> MUSIC
                "PostOfficeId" -> POST_OFFICE
                "RegionalEstablishmentId" -> ADMINISTRATIVE_CENTER
                "PrisonId" -> PRISON
                "ShoppingMallId" -> SHOPPING_MALL
                "PointOfInterestId" -> PLACE
                "SchoolId" -> SCHOOL
                "TouristicAttractionId" -> TOURISTIC_ATTRACTION
                "ScolarId" -> SCHOLAR
                "HostelId" -> HOSTEL
                "SwimmingPoolId" -> SWIMMING_POOL
                "BarId" -> BAR
                "CastleId" -> CASTLE
                "AccessPointJO2024Id" -> JO2024_SITE
                "SportComplexId" -> SPORT_COMPLEX
                "SocialServicesId" -> SOCIAL_SERVICES
                "CampSiteId" -> CAMPING
                "AdministrativeCenterId" -> ADMINISTRATIVE_CENTER
                "ETelecyStationId" -> E_TELECY_STATION
                "ForestId" -> FOREST
                "PoliceId" -> POLICE
                "BicycleParkingJO2024Id" -> JO2024_BIKEPARK
                "ConsulateId" -> CONSULATE
                "BikeRentalAgencyId" -> BIKE_RENTAL_AGENCY
                "ServicePointId" -> SERVICE_POINT
                "SyndicatInitiativeId" -> SYNDICAT_INITIATIVE
                "MuseumId" -> MUSEUM
                "CulturalCenterId" -> CULTURAL_CENTER
                "MobilityHubId" -> MOBILITY_HUB
                "ClinicId" -> CLINIC
                "MiddleSchoolByJDId" -> MIDDLE_SCHOOL_JD_ID
                "TrainStationId" -> TRAIN_STATION
                "PlaceId" -> PLACE_OF_WHORSHIP
                "VaccinationCentreId" -> VACCINATION_CENTER
                "PlaceOfWorshipId" -> PLACE_OF_WHORSHIP
                "CityHallId" -> CITY_HALL
                "MonumentId" -> MONUMENT
                "CemetoryId" -> CEMETORY
                "MiddleSchoolId" -> MIDDLE_SCHOOL
                "TicketSalePointId" -> TICKET_SALE_POINT
                "TheaterId" -> THEATER
                "UniversityId" -> UNIVERSITY
                "AreaOfActivityId" -> AREA_OF_ACTIVITY
                "ScreeningCentreId" -> SCREENING_CENTER
                "RestaurantId" -> RESTAURANT
                "SiteJO2024Id" -> JO2024_SITE
                "BankId" -> BANK
                "CafeId" -> CAFE
                "ParkingJO2024Id" -> JO2024_PARKANDRIDE
                "InformationPointId" -> INFORMATION_POINT
                "HighSchoolByJDId" -> HIGH_SCHOOL_JD_ID
                "ScholarId" -> SCHOLAR
                else -> return PLACE
            }
        }
    }
}
