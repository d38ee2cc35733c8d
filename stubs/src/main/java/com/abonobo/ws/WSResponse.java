// Stand-in for com.abonobo.ws.WSResponse, the base class of an outside web-service library that no
// registry serves. The events-service classes extend it and call none of its members.
package com.abonobo.ws;

public class WSResponse {
}
