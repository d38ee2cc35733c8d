/*
 * Server-side contract for the same operations the client calls, one per request and response
 * pair; every method is a default that throws UnsupportedOperationException, so an implementation
 * overrides only the operations it serves and any other call fails at runtime rather than at
 * compile time. Unlike the client methods, these declare no checked exceptions.
 */
package ch.dordevia.eventsservice.webservices.gen;

public interface WSDordeviaEventsServiceInterface {

    /**
     * UnsupportedOperationException is unchecked, so callers need no throws clause and the failure
     * surfaces only when an operation that was not overridden is invoked.
     */
    default GetEventsResponse getEvents(GetEventsRequest r) {
        throw new UnsupportedOperationException();
    }

    default GetEventResponse getEvent(GetEventRequest r) {
        throw new UnsupportedOperationException();
    }

    default AddEventResponse addEvent(AddEventRequest r) {
        throw new UnsupportedOperationException();
    }

    default EditEventResponse editEvent(EditEventRequest r) {
        throw new UnsupportedOperationException();
    }

    default RemoveEventResponse removeEvent(RemoveEventRequest r) {
        throw new UnsupportedOperationException();
    }

    default GetCurrentEventsResponse getCurrentEvents(GetCurrentEventsRequest r) {
        throw new UnsupportedOperationException();
    }

    default GetRoomsResponse getRooms(GetRoomsRequest r) {
        throw new UnsupportedOperationException();
    }

    default GetRoomResponse getRoom(GetRoomRequest r) {
        throw new UnsupportedOperationException();
    }

    default AddRoomResponse addRoom(AddRoomRequest r) {
        throw new UnsupportedOperationException();
    }

    default EditRoomResponse editRoom(EditRoomRequest r) {
        throw new UnsupportedOperationException();
    }

    default RemoveRoomResponse removeRoom(RemoveRoomRequest r) {
        throw new UnsupportedOperationException();
    }

    default GetLanguagesResponse getLanguages(GetLanguagesRequest r) {
        throw new UnsupportedOperationException();
    }

    default GetRoomByPasswordResponse getRoomByPassword(GetRoomByPasswordRequest r) {
        throw new UnsupportedOperationException();
    }

    default GetRoomAudioStreamsResponse getRoomAudioStreams(GetRoomAudioStreamsRequest r) {
        throw new UnsupportedOperationException();
    }

    /**
     * Same default as the rest; the request argument is ignored until an implementation overrides
     * the method.
     */
    default SetRoomAudioStreamsResponse setRoomAudioStreams(SetRoomAudioStreamsRequest r) {
        throw new UnsupportedOperationException();
    }

}
