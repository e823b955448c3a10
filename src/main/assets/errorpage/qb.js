// Script of the load-error page: retry loads the page again.
function retry() { location.reload(); }
