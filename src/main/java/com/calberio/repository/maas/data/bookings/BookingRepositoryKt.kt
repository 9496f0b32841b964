package com.calberio.repository.maas.data.bookings
