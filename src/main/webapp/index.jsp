<% response.sendRedirect("login"); %>
